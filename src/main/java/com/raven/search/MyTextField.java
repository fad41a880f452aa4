package com.raven.search;

import javax.swing.Icon;
import javax.swing.JTextField;

/**
 * The search field: a text field with an icon before the text.
 */
public class MyTextField extends JTextField {

    public void setPrefixIcon(Icon icon) {
        putClientProperty("JTextField.leadingIcon", icon);
    }
}
