package com.raven.model;

import com.raven.table.model.TableRowData;

/**
 * One row of the Users table: ID, Name, Username, Password, Email, User Type, Action.
 */
public class ModelStaff extends TableRowData {

    private int id;
    private ModelName name;
    private String username;
    private String password;
    private String email;
    private String userType;

    public ModelStaff(int id, ModelName name, String username, String password, String email, String userType) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.password = password;
        this.email = email;
        this.userType = userType;
    }

    /**
     * The Action column holds the row itself, so its buttons can hand it on.
     */
    @Override
    public Object[] toTableRow() {
        return new Object[]{id, name, username, password, email, userType, this};
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ModelName getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getUserType() {
        return userType;
    }
}
