/*
 * Holds one row of the REGION table as a plain serializable bean; RegionDao reads and writes its
 * three fields through these getters and setters, and a null id lets the database assign the key
 * on insert.
 */
package cn.lorvitro.base_demo.bean;

/**
 * Entity mapped to table "REGION".
 */
public class Region implements java.io.Serializable {

    private Long id;
    private Long parent_id;
    private String name;

    public Region() {
    }

    public Region(Long id) {
        this.id = id;
    }

    public Region(Long id, Long parent_id, String name) {
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
