/*
 * A password field given the same FlatLaf style string as MyTextField: an arc of 10 and inner
 * margins.
 */
package com.raven.addemployee;

import com.formdev.flatlaf.FlatClientProperties;

import javax.swing.JPasswordField;

/**
 * Password field drawn like MyTextField.
 */
public class MyPassword extends JPasswordField {

    public MyPassword() {
        putClientProperty(FlatClientProperties.STYLE, "arc: 10; margin: 2,5,2,5");
    }
}
