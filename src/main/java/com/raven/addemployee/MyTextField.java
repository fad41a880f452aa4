package com.raven.addemployee;

import com.formdev.flatlaf.FlatClientProperties;

import javax.swing.JTextField;

/**
 * Text field of the forms: FlatLaf's field with rounded corners and some inner space.
 */
public class MyTextField extends JTextField {

    public MyTextField() {
        putClientProperty(FlatClientProperties.STYLE, "arc: 10; margin: 2,5,2,5");
    }
}
