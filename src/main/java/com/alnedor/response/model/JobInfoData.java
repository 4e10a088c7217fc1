/*
 * Serializable item for one category: an id, a name, a work type value and a checked flag. Its
 * constructors fill either two or three of these fields, and the setters cover the rest.
 */
package com.alnedor.response.model;

import java.io.Serializable;

/**
 * 描  述：存放需要用到的业务类型
 */

public class JobInfoData implements Serializable {
    /**
     * 业务类型id
     */
    private int CategoryId;
    /**
     * 业务类型名
     */
    private String CategoryName;
    /**
     * 业务类型
     */
    private int workType;
    /**
     * isChecked:是否已经选过
     */
    private boolean isChecked;

    /**
     * This constructor leaves workType at 0 and isChecked at false.
     */
    public JobInfoData(int categoryId, String categoryName) {
        this.CategoryId = categoryId;
        this.CategoryName = categoryName;
    }

    public JobInfoData(int categoryId, String categoryName, int workType) {
        this.CategoryId = categoryId;
        this.CategoryName = categoryName;
        this.workType = workType;
    }

    /**
     * The no-argument constructor leaves the id at 0, the name null and the work type at 0, for
     * code that fills the object through the setters afterwards.
     */
    public JobInfoData() {

    }

    public int getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getWorkType() {
        return workType;
    }

    /**
     * No constructor sets isChecked, so it starts as false and changes only through setChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }
}
