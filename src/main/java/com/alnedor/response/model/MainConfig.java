/*
 * Standalone holder for a status summary: a failure flag and message, whether a notice is shown,
 * the notice id, link and title, an unread notice count and a pending count. It declares its own
 * IsFailed and FailedMsg instead of extending ResponseBase, so it cannot be passed where a
 * ResponseBase is expected.
 */
package com.alnedor.response.model;

public class MainConfig {
    /**
     * 失败信息
     */
    private String FailedMsg;
    /**
     * 0-成功  其它失败
     */
    private int IsFailed;
    /**
     * 是否显示公告
     */
    private boolean IsShow;
    /**
     * 公告id
     */
    private int NoticeId;
    /**
     * 公告链接
     */
    private String NoticeLinkUrl;
    /**
     * 公告未读数量
     */
    private int NoticeNoReadCount;
    /**
     * 公告标题
     */
    private String NoticeTitle;
    /**
     * 待处理数量
     */
    private int OrderNoCompleteCount;

    public String getFailedMsg() {
        return FailedMsg;
    }

    /**
     * Returns the raw code, so callers must compare it with 0. For example, a value of 2 is a
     * failure just as 1 is.
     */
    public int getIsFailed() {
        return IsFailed;
    }

    public int getNoticeId() {
        return NoticeId;
    }

    public String getNoticeLinkUrl() {
        return NoticeLinkUrl;
    }

    /**
     * Both counts are plain ints with no lower bound enforced here. They read as 0 when never set.
     */
    public int getNoticeNoReadCount() {
        return NoticeNoReadCount;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public int getOrderNoCompleteCount() {
        return OrderNoCompleteCount;
    }

    /**
     * The getter is named isIsShow because the boolean is- prefix is placed in front of the field
     * name IsShow.
     */
    public boolean isIsShow() {
        return IsShow;
    }

    public void setFailedMsg(String failedMsg) {
        FailedMsg = failedMsg;
    }

    public void setIsFailed(int isFailed) {
        IsFailed = isFailed;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public void setNoticeId(int noticeId) {
        NoticeId = noticeId;
    }

    public void setNoticeLinkUrl(String noticeLinkUrl) {
        NoticeLinkUrl = noticeLinkUrl;
    }

    public void setNoticeNoReadCount(int noticeNoReadCount) {
        NoticeNoReadCount = noticeNoReadCount;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public void setOrderNoCompleteCount(int orderNoCompleteCount) {
        OrderNoCompleteCount = orderNoCompleteCount;
    }
}
