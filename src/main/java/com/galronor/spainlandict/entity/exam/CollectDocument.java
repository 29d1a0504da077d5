/*
 * Records one collected learning material for a user: the material id, a status, the collect time
 * and, in learningInfo, the ExamDocument itself once it is attached. The numeric id and the
 * attached document are independent fields, and nothing here keeps jt48_learning_material_id in
 * step with learningInfo.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

public class CollectDocument implements Serializable {
    /**
     * id : 1
     * jt48_learning_material_id : 1
     * status : 1
     * collect_time : 1
     */

    private Integer id;
    private Integer user_id;
    private Integer jt48_learning_material_id;
    private Integer status;
    private Long collect_time;
    /**
     * Stays null until setLearningInfo is called; Java serialization of this object also
     * serializes this ExamDocument, so that type must be serializable whenever the field is set.
     */
    private ExamDocument learningInfo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getJt48_learning_material_id() {
        return jt48_learning_material_id;
    }

    public void setJt48_learning_material_id(Integer jt48_learning_material_id) {
        this.jt48_learning_material_id = jt48_learning_material_id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(Long collect_time) {
        this.collect_time = collect_time;
    }

    public ExamDocument getLearningInfo() {
        return learningInfo;
    }

    public void setLearningInfo(ExamDocument learningInfo) {
        this.learningInfo = learningInfo;
    }
}
