/*
 * A dialog with a message label above right-aligned OK and Cancel buttons. Each button stores its
 * choice in ok and disposes the dialog. showMessage resets ok to false, sets the text, sizes and
 * centres the dialog and shows it; when modal, the call blocks until the dialog closes, so isOk
 * can be read right after. Closing with the window's own close button leaves ok false.
 */
package com.raven.dialog;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A question with OK and Cancel; isOk tells which one closed it.
 */
public class Message extends JDialog {

    private boolean ok;
    private final JLabel lbMessage = new JLabel();

    public Message(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Message");
        JButton cmdOK = new JButton("OK");
        JButton cmdCancel = new JButton("Cancel");
        cmdOK.addActionListener(e -> close(true));
        cmdCancel.addActionListener(e -> close(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.setOpaque(false);
        buttons.add(cmdOK);
        buttons.add(cmdCancel);
        lbMessage.setForeground(new Color(76, 76, 76));
        lbMessage.setBorder(BorderFactory.createEmptyBorder(10, 10, 20, 10));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBackground(Color.WHITE);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        lbMessage.setAlignmentX(LEFT_ALIGNMENT);
        buttons.setAlignmentX(LEFT_ALIGNMENT);
        panel.add(lbMessage);
        panel.add(buttons);
        setContentPane(panel);
        // Enter counts as OK.
        getRootPane().setDefaultButton(cmdOK);
    }

    /**
     * Shows the message and, when modal, returns once OK or Cancel is pressed.
     */
    public void showMessage(String message) {
        // The reset keeps an OK from an earlier showing from carrying over into this one.
        ok = false;
        lbMessage.setText(message);
        // The dialog is packed after the text is set, so its size fits the current message.
        pack();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    public boolean isOk() {
        return ok;
    }

    private void close(boolean ok) {
        this.ok = ok;
        // After dispose the dialog can still be shown again, because showMessage packs it and sets
        // it visible.
        dispose();
    }
}
