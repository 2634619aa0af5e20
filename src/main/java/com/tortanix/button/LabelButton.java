/*
 * Builds a panel holding an icon label and a caption label under one RelativeLayout, tied together
 * by one red that borders the icon and fills the caption behind white Arial 18 text; the
 * constructor only calls config.
 */
package com.tortanix.button;

import com.relative.layout.RelativeLayout;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class LabelButton extends JPanel {

    private RelativeLayout rl = new RelativeLayout(1, 0);

    public LabelButton(String text, String image) {
        config(text, image);
    }

    public void config(String text, String image) {
        //Definicion del diseno de la etiqueta
        rl.setFill(true);
        this.setLayout(rl);
        //Label para la imagen
        JLabel img = new JLabel();
        // The path goes to Class.getResource, so it is read relative to this class's package
        // unless it starts with a slash.
        img.setIcon(new ImageIcon(this.getClass().getResource(image)));
        img.setOpaque(true);
        img.setBackground(Color.white);
        Border border = BorderFactory.createLineBorder(Color.decode("#e72b37"), 1);
        img.setBorder(border);
        img.setHorizontalAlignment(JLabel.CENTER);
        //Label para el texto
        JLabel texto = new JLabel();
        texto.setOpaque(true);
        texto.setBackground(Color.decode("#e72b37"));
        texto.setForeground(Color.white);
        texto.setFont(new Font("Arial", Font.PLAIN, 18));
        texto.setText(text);
        texto.setHorizontalAlignment(JLabel.CENTER);
        // The 85 and 15 Float constraints are handed to rl; calling config a second time adds
        // another pair of labels after these.
        this.add(img, new Float(85));
        this.add(texto, new Float(15));
    }
}
