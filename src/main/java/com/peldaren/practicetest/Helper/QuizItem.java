/*
 * Mutable holder for one quiz entry: a name, an index, a status and a main category id. Status can
 * be set but has no getter here, and all fields are package-private.
 */
package com.peldaren.practicetest.Helper;

public class QuizItem {
    String name;
    int index;
    int status;
    int mainCategoryId;

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }
}
