/*
 * Read-only staff record that holds only an id and a display name, both as strings.
 */
package com.elvomex.baipuwang.bean;

/**
 * 从业人员（room/operation/list）
 */
public class OperationBean {
    private String operationId;
    private String operationName;

    public String getOperationId() {
        return operationId;
    }

    public String getOperationName() {
        return operationName;
    }
}
