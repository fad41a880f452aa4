/*
 * Keeps first and last name apart and shows them joined by one space; a null part prints as null,
 * e.g. first "A" and last null give "A null".
 */
package com.raven.model;

public class ModelName {

    private String firstName;
    private String lastName;

    public ModelName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public String toString() {
        return firstName + " " + lastName;
    }
}
