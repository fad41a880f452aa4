/*
 * A text-field cell labelled User Name, using a plain JTextField; newCell makes another
 * CellUserName.
 */
package com.raven.cell;

import javax.swing.JTextField;

public class CellUserName extends CellTextField {

    public CellUserName() {
        super("User Name", new JTextField());
    }

    @Override
    protected CellTextField newCell() {
        return new CellUserName();
    }
}
