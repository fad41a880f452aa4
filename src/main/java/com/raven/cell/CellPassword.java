/*
 * A text-field cell labelled Password, built on a JPasswordField so the typed characters are
 * masked.
 */
package com.raven.cell;

import javax.swing.JPasswordField;

public class CellPassword extends CellTextField {

    public CellPassword() {
        super("Password", new JPasswordField());
    }

    @Override
    protected CellTextField newCell() {
        return new CellPassword();
    }

    @Override
    public Object getData() {
        // The field's char array is turned into a String and trimmed, so spaces at either end are
        // dropped.
        return new String(((JPasswordField) field).getPassword()).trim();
    }
}
