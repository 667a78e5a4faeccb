/*
 * Holds one mutable int count, starting at zero, with a plain getter and setter.
 */
package com.peldaren.practicetest.Helper;

public class Counter {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
