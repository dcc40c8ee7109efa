/*
 * Registry of the app's event-type strings. Each constant names one event posted by
 * NotifyCenterHelper. addAllType puts all thirteen into the static eventsTypes set, and contains
 * checks membership there, which is how NotifyCenterHelper decides whether an event is passed on.
 * A new constant must also be added in addAllType, or its events are silently dropped.
 */
package com.quatemex.app.event;

import cn.lorvitro.library.event.EventType;

import java.util.HashSet;
import java.util.Set;

public class NotifyEventType extends EventType {
    public final static String PROFILE_MODIFY_SUCCESS = "app_profile_modify";

    public final static String IDENTIFY_SET_SUCCESS = "app_identify_set";

    public final static String LOGIN_SUCCESS = "app_login_success";

    public final static String NEW_POST = "new_post";

    public final static String NEW_CIRCLE = "new_circle";

    public final static String DEL_CIRCLE = "del_circle";

    public final static String MODIFY_CIRCLE = "modify_circle";

    public final static String NEW_LAND = "new_land";

    public final static String NEW_STEP = "new_step";

    public final static String NEW_FRIEND = "new_friend";

    public final static String PAY_SUCCESS = "pay_success";

    public final static String LOGIN_CHANGED = "app_login_changed";

    public final static String MODIFY_SUCCESS = "modify_success";

    /**
     * Static, so every instance shares it. It is filled by addAllType, which EventType's
     * constructor runs.
     */
    public static final Set<String> eventsTypes = new HashSet<>();
    /**
     * Shared instance; building it is what fills eventsTypes.
     */
    public volatile static NotifyEventType mEventType;

    /**
     * Creates the instance on the first call. The constructor run at that point fills the set, so
     * contains gives correct results only after this has been called at least once.
     */
    public static NotifyEventType getInstance() {
        if (mEventType == null) {
            mEventType = new NotifyEventType();
        }
        return mEventType;
    }

    @Override
    public void addAllType() {
        eventsTypes.add(PROFILE_MODIFY_SUCCESS);
        eventsTypes.add(IDENTIFY_SET_SUCCESS);
        eventsTypes.add(LOGIN_SUCCESS);
        eventsTypes.add(NEW_POST);
        eventsTypes.add(NEW_CIRCLE);
        eventsTypes.add(DEL_CIRCLE);
        eventsTypes.add(MODIFY_CIRCLE);
        eventsTypes.add(NEW_LAND);
        eventsTypes.add(NEW_STEP);
        eventsTypes.add(NEW_FRIEND);
        eventsTypes.add(PAY_SUCCESS);
        eventsTypes.add(LOGIN_CHANGED);
        eventsTypes.add(MODIFY_SUCCESS);
    }

    @Override
    public boolean contains(String eventType) {
        return eventsTypes.contains(eventType);
    }
}
