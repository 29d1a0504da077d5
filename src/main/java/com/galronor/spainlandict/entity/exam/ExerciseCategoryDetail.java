/*
 * Groups three lists for an exercise category: old checks, new checks and exams. The setters store
 * each list by reference without copying, so later changes to a list show through its getter.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;
import java.util.List;

public class ExerciseCategoryDetail implements Serializable {

    private List<ExerciseOldCheck> oldCheck; //老考试
    private List<ExerciseNewCheck> newCheck;
    private List<ExerciseExam> exam;

    public List<ExerciseOldCheck> getOldCheck() {
        return oldCheck;
    }

    public void setOldCheck(List<ExerciseOldCheck> oldCheck) {
        this.oldCheck = oldCheck;
    }

    public List<ExerciseNewCheck> getNewCheck() {
        return newCheck;
    }

    public void setNewCheck(List<ExerciseNewCheck> newCheck) {
        this.newCheck = newCheck;
    }

    public List<ExerciseExam> getExam() {
        return exam;
    }

    public void setExam(List<ExerciseExam> exam) {
        this.exam = exam;
    }
}
