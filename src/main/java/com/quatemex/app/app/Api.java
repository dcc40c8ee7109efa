/*
 * Builds every server endpoint as a constant string. Each starts from one base made of a server
 * root, which is read from the api.server system property and falls back to a fixed host, followed
 * by the script path and an ac= action selector. Each constant ends in an ampersand so a caller
 * can append its own key=value query parameters directly; the nested classes only group the
 * actions by feature.
 */
package com.quatemex.app.app;

public class Api {

    // Domain; the system property api.server points the app at another server, such as a local one
    private static final String URL = System.getProperty("api.server", "https://www.app-server.example") + "/api/server.php?ac=";

    /**
     * 注册
     */
    public static class Register {
        /**
         * For example, with no property set, register resolves to the base plus registerRest& and
         * is ready for the registration fields to be appended.
         */
        public static final String  register = URL + "registerRest&";
        public static final String resetPwd = URL + "forgetPasswordRest&";
        public static final String sendCode = URL + "sendCode&";
    }

    /**
     * 登录
     */
    public static class Login {
        public static final String login = URL + "login&";
    }

    /**
     * 人
     */
    public static class Person {
        /**
         * uploadAvatar and baseUploadAvatar below hold the same action string, so either one
         * reaches the same endpoint.
         */
        public static final String uploadAvatar = URL + "baseUploadAvatar&";
        public static final String getUserInfo = URL + "baseGetUserInfo&";
        // 意见反馈
        public static final String feedBack = URL + "baseSuggestion&";
        public static final String indentify = URL+"baseIdentifiy&";
        public static final String aboutus = URL+"baseAboutUs&" ;
        public static final String baseUploadAvatar = URL+"baseUploadAvatar&";
        public static final String checkVersion = URL+"getVersion&";
        public static final String modifyPwd = URL+"modifyPasswordRest&" ;
        public static final String getArea = URL + "baseGetArea&";
        public static final String getIndentifyInfo = URL + "baseIdentifiyInfo&";
        public static final String setNewPhone = URL + "setNewMobile&";
        public static final String modifyInfo = URL + "basemodify&";

    }

    /**  社区 */
    public static class Circle {

        /**
         * All of these strings are fixed when the classes load, so the api.server property must be
         * set before then to take effect.
         */
        public static final String groups = URL+"groups&";
        public static final String createGroup = URL+"createGroup&";
        public static final String modifyGroup = URL+"modifyGroup&";
        public static final String groupDetail = URL+"groupDetail&";
        public static final String groupMembers = URL+"groupMembers&";
        public static final String addGroups = URL+"addGroups&";
        public static final String myInfo = URL+"myInfo&";
        public static final String myGroups = URL+"myGroups&";
        // 话题评论
        public static final String groupComment = URL + "groupComment&";
        public static final String payStatus = URL+"payStatus&";
        // 圈子步数排名
        public static final String groupRank = URL+ "groupRank&";
        // 删除成员
        public static final String delUser = URL + "delUser&";
        // 买地块
        public static final String payArea = URL+"payArea&";
        // 退出社团
        public static final String out_group = URL+"outGroup&";
        // 解散社团(删除)
        public static final String delGroup = URL+"delGroup&";
        // 地产排名
        public static final String areaOrder = URL+"areaOrder&";
        public static final String addAddress = URL + "addAddress&";
        // 成员设置计划
        public static final String areaPlans = URL +"areaPlans&";
        public static final String landNews = URL +"landNews&";
        public static final String areaDetail = URL +"areaDetail&";

        public static final String addressList = URL + "addressList&";
        public static final String updateAddress = URL + "updateAddress&";
        public static final String defaultAddress = URL + "defaultAddress&";
        public static final String landDetail = URL + "landDetail&";

        public static final String landList = URL + "landList&";

        public static final String landImgs = URL + "landImgs&";

        public static final String transfer = URL + "transfer&"; // 转让

        public static final String friend = URL + "friend&"; // 加好友
        // 记录步数接口
        public static final String addSteps = URL + "addSteps&";

        // 排名
        public static final String sportlist = URL + "sportList&";

        public static final String rentArea = URL + "rentArea&";

        public static final String rentStatus = URL + "rentStatus&";

        public static final String friendList = URL + "friendList&";

        public static final String my_sports = URL + "mySports&";

        /**
         * The thread actions here, like every constant in this class, differ from one another only
         * in their ac value.
         */
        public static final String del_thread = URL + "delThread&";

        public static final String do_thread = URL + "doThread&";

        public static final String do_praise = URL + "doPraise&";

        public static final String thread_detail = URL + "threadDetail&";

    }

}
