/*
 * A text-field cell labelled Email; newCell makes its editor another CellEmail.
 */
package com.raven.cell;

import javax.swing.JTextField;

public class CellEmail extends CellTextField {

    public CellEmail() {
        super("Email", new JTextField());
    }

    @Override
    protected CellTextField newCell() {
        return new CellEmail();
    }
}
