/*
 * Paints a diagonal gradient across a layered pane, from colorPrimario at the top left to
 * colorSecundario at the bottom right. Both colours start as white, so the pane looks plain until
 * a setter is called. Each setter repaints.
 */
package com.raven.addemployee;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLayeredPane;

/**
 * Layered pane whose background is a gradient from colorPrimario (top left) to colorSecundario
 * (bottom right).
 */
public class PanelGradiente extends JLayeredPane {

    private Color colorPrimario = new Color(255, 255, 255);
    private Color colorSecundario = new Color(255, 255, 255);

    public void setColorPrimario(Color colorPrimario) {
        this.colorPrimario = colorPrimario;
        repaint();
    }

    public void setColorSecundario(Color colorSecundario) {
        this.colorSecundario = colorSecundario;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        // The end point is the current width and height, so the gradient is rebuilt on every paint
        // and stretches when the pane is resized.
        g2.setPaint(new GradientPaint(0, 0, colorPrimario, getWidth(), getHeight(), colorSecundario));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
        super.paintComponent(g);
    }
}
