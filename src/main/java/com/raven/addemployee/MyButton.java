/*
 * Draws a rounded background on a JButton. The look and feel's own fill is turned off,
 * paintComponent paints a rectangle with 10-pixel corners, and super then draws the text and icon
 * on top. A mouse listener sets over on enter, clears it on exit and repaints, so the fill
 * switches between color and colorOver.
 */
package com.raven.addemployee;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * Button with a rounded background in one color, and another while the mouse is over it.
 */
public class MyButton extends JButton {

    private Color color = new Color(255, 255, 255);
    private Color colorOver = new Color(179, 217, 255);
    private boolean over;

    public MyButton() {
        // Without this, the delegate's background fill in super.paintComponent would cover the
        // rounded shape.
        setContentAreaFilled(false);
        setBorder(new EmptyBorder(3, 3, 3, 3));
        setFocusPainted(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                over = true;
                repaint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                over = false;
                repaint();
            }
        });
    }

    public void setColor(Color color) {
        this.color = color;
        repaint();
    }

    public void setColorOver(Color colorOver) {
        this.colorOver = colorOver;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The work is done on a copy of the graphics, so the antialias hint and fill colour do not
        // carry into super's painting; the copy is disposed at 121.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // A held press also uses colorOver, so the button stays highlighted while the mouse is
        // dragged off it with the button still down.
        g2.setColor(over || getModel().isPressed() ? colorOver : color);
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);
        g2.dispose();
        super.paintComponent(g);
    }
}
