/*
 * Lock or unlock request body built only through setters. deskLock is a String, not a list, so the
 * caller must serialise the deskLockBean entries itself before setting it.
 */
package com.elvomex.baipuwang.bean;

/**
 * 锁场/解锁的请求体：status "0" 锁场，"1" 解锁；deskLock 是场次列表的 JSON 字符串
 */
public class DeskLockBodyBean {
    private String deskAllLock;
    private String status;
    private String deskLock;

    public void setDeskAllLock(String deskAllLock) {
        this.deskAllLock = deskAllLock;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeskLock(String deskLock) {
        this.deskLock = deskLock;
    }

    /**
     * One session in a lock request: venue, date, begin and end time, remark and lockId, all set
     * as strings and never read within this class.
     */
    public static class deskLockBean {
        private String deskId;
        private String begin;
        private String end;
        private String date;
        private String remark;
        private String lockId;

        public void setDeskId(String deskId) {
            this.deskId = deskId;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }
    }
}
