/*
 * Program entry: installs the Roboto font, makes it the 13-point default and sets the FlatLaf
 * light theme, then builds on the event thread a frame holding UserForm, sized to its preferred
 * size and centred on screen.
 */
package com.raven.main;

import com.formdev.flatlaf.FlatLightLaf;
import com.formdev.flatlaf.fonts.roboto.FlatRobotoFont;
import com.raven.form.UserForm;

import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * The program's window: the Users screen.
 */
public class Main extends JFrame {

    public Main() {
        setTitle("Users");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        add(new UserForm());
        pack();
        // A null argument centres the frame on the screen.
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        FlatRobotoFont.install();
        // The default font is set before the look and feel is installed and before any component
        // is created.
        UIManager.put("defaultFont", new Font(FlatRobotoFont.FAMILY, Font.PLAIN, 13));
        FlatLightLaf.setup();
        EventQueue.invokeLater(() -> new Main().setVisible(true));
    }
}
