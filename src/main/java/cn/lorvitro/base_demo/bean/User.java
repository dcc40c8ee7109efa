/*
 * Holds one row of the USER table as a plain bean that UserDao binds into statements and fills
 * from cursors; every field may be null, and a null user_id lets the database assign the key on
 * insert, which UserDao then writes back through setUser_id.
 */
package cn.lorvitro.base_demo.bean;

/**
 * Entity mapped to table "USER"; the key is the user's id on the server.
 */
public class User {

    /**
     * Primary key, stored in the USER_ID column rather than the _id column that Region uses.
     */
    private Long user_id;
    private String user_name;
    private String avatar;
    private String mobile;
    private String password;

    public User() {
    }

    public User(Long user_id) {
        this.user_id = user_id;
    }

    public User(Long user_id, String user_name, String avatar, String mobile, String password) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.avatar = avatar;
        this.mobile = mobile;
        this.password = password;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
