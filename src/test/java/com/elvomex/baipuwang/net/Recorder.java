/*
 * Records each ResponseObserver callback as a string in events, in the order they arrive, and
 * keeps the last success value. onFail and onException call the superclass first, so its handling,
 * toasts included, still runs.
 */
package com.elvomex.baipuwang.net;

import com.elvomex.baipuwang.net.common.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/** An observer that keeps the order of its callbacks; onFail and onException still toast. */
class Recorder extends ResponseObserver<Object> {
    final List<String> events = new ArrayList<>();
    Object value;

    @Override
    public void onSuccess(Object o) {
        value = o;
        // A success entry names the class of the value, for example "success:BasicResponse". A
        // null value would throw at getClass.
        events.add("success:" + o.getClass().getSimpleName());
    }

    @Override
    public void onFail(String errmsg) {
        super.onFail(errmsg);
        events.add("fail:" + errmsg);
    }

    @Override
    public void onException(ExceptionReason reason) {
        super.onException(reason);
        events.add(reason.name());
    }

    @Override
    public void onFinish() {
        events.add("finish");
    }
}
