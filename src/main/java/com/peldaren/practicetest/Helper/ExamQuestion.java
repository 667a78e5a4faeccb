/*
 * Plain data holder for one exam question: title and subtitle text, four option strings, the
 * answer, a row id and a score. The fields are package-private, so classes in this package can
 * read and write them directly as well as through the accessors. Every value starts null or zero
 * until it is set.
 */
package com.peldaren.practicetest.Helper;

public class ExamQuestion {
    String title;
    String answer;

    public String getAnswer() {
        return answer;
    }

    String optionA;
    String optionB;

    public int getScore() {
        return score;
    }

    String optionC;
    String optionD;

    String subtitle;
    int rowId;
    int score;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
