/*
 * Single entry point for posting app events. Each public method builds a NotifyInfo from a
 * NotifyEventType constant, plus a Bundle when there is a payload, and hands it to notifyObserver.
 * notifyObserver passes it to the shared EventSubject only if the event type is registered in
 * NotifyEventType. Observers therefore get an event only when its constant was also added in
 * NotifyEventType.addAllType.
 */
package com.quatemex.app.event;

import android.os.Bundle;

import cn.lorvitro.library.event.NotifyInfo;
import cn.lorvitro.library.event.imple.EventSubject;

import com.quatemex.app.entity.AddressReturn;

public class NotifyCenterHelper {

    private volatile static NotifyCenterHelper mNotifyCenter;

    private NotifyCenterHelper() {
    }

    /**
     * Builds the instance lazily on the first call and returns that same object on later calls.
     */
    public static NotifyCenterHelper getInstance() {
        if (mNotifyCenter == null) {
            mNotifyCenter = new NotifyCenterHelper();
        }

        return mNotifyCenter;
    }

    /**
     * Drops null info. Calling NotifyEventType.getInstance() before contains creates that object
     * on first use, which fills the shared type set. An unregistered type is discarded with no
     * error or log.
     */
    private void notifyObserver(NotifyInfo info) {
        if (info != null) {
            EventSubject eventSubject = EventSubject.getInstance();
            NotifyEventType eventTypes = NotifyEventType.getInstance();
            if (eventTypes.contains(info.getEventType())) {
                eventSubject.notifyObserver(info);
            }
        }
    }

    /**
     * Posts PROFILE_MODIFY_SUCCESS with "type" and "title" keys in the Bundle.
     */
    public void notifyProfileChange(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        NotifyInfo info = new NotifyInfo(NotifyEventType.PROFILE_MODIFY_SUCCESS, bundle);
        notifyObserver(info);
    }

    /**
     * The same event type as the other overload, but its Bundle holds only an "address"
     * Serializable. Observers must check which keys are present to tell the two apart.
     */
    public void notifyProfileChange(AddressReturn.Address address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        NotifyInfo info = new NotifyInfo(NotifyEventType.PROFILE_MODIFY_SUCCESS, bundle);
        notifyObserver(info);
    }

    /**
     * The same keys as notifyProfileChange(String, String), but sent under IDENTIFY_SET_SUCCESS,
     * so observers route on the event type and not on the keys.
     */
    public void notifyCertifyInfoChange(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        NotifyInfo info = new NotifyInfo(NotifyEventType.IDENTIFY_SET_SUCCESS, bundle);
        notifyObserver(info);
    }

    /**
     * No Bundle is attached, so observers get only the event type.
     */
    public void notifyLoginSuccess() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.LOGIN_SUCCESS);
        notifyObserver(info);
    }

    public void notifyNewPost(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        NotifyInfo info = new NotifyInfo(NotifyEventType.NEW_POST, bundle);

        notifyObserver(info);
    }

    public void notifyNewCircle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        NotifyInfo info = new NotifyInfo(NotifyEventType.NEW_CIRCLE, bundle);

        notifyObserver(info);
    }

    public void notifyDelCircle() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.DEL_CIRCLE);

        notifyObserver(info);
    }

    public void notifyModifyCircle() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.MODIFY_CIRCLE);

        notifyObserver(info);
    }

    public void notifyNewLand() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.NEW_LAND);

        notifyObserver(info);
    }

    public void notifyNewFriend() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.NEW_FRIEND);

        notifyObserver(info);
    }

    /**
     * The step count is passed as a String under "step"; observers parse it if they need a number.
     */
    public void notifyNewSteps(String step) {
        Bundle bundle = new Bundle();
        bundle.putString("step", step);
        NotifyInfo info = new NotifyInfo(NotifyEventType.NEW_STEP, bundle);
        notifyObserver(info);
    }

    public void notifyPaySuccess() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.PAY_SUCCESS);
        notifyObserver(info);
    }

    /**
     * Despite the method name, it posts LOGIN_CHANGED, so observers of that type must handle
     * logout too.
     */
    public void notifyLogout() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.LOGIN_CHANGED);
        notifyObserver(info);
    }

    public void notifyModify() {
        NotifyInfo info = new NotifyInfo(NotifyEventType.MODIFY_SUCCESS);
        notifyObserver(info);
    }
}
