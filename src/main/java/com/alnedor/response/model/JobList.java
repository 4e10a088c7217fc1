/*
 * Serializable response carrying two ArrayList collections of JobInfoData together with
 * ResponseBase's failure fields.
 */
package com.alnedor.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描  述：接收上层数据
 */

public class JobList extends ResponseBase implements Serializable {
    /**
     * 主营业务选择列表
     */
    private ArrayList<JobInfoData> MainJobList;

    /**
     * 次营业务选择列表
     */
    private ArrayList<JobInfoData> SecondJobList;

    /**
     * The getters return the stored lists themselves, so any edits a caller makes to a list or its
     * items change the contents held here.
     */
    public ArrayList<JobInfoData> getMainJobList() {
        return MainJobList;
    }

    public ArrayList<JobInfoData> getSecondJobList() {
        return SecondJobList;
    }

    public void setMainJobList(ArrayList<JobInfoData> mainJobList) {
        MainJobList = mainJobList;
    }

    public void setSecondJobList(ArrayList<JobInfoData> secondJobList) {
        SecondJobList = secondJobList;
    }
}
