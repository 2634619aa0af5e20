/*
 * Builds a panel that pairs an image with a text caption using RelativeLayout with fill on. The
 * image label gets a white background and a one-pixel red border. The caption gets a red
 * background with white 18-point Arial text. Float constraints 85 and 15 give the two parts their
 * relative sizes, in the order they are added.
 */
package com.tortanix.components;

import com.relative.layout.RelativeLayout;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class LabelButton extends JPanel {
    private RelativeLayout rl = new RelativeLayout(1, 0);

    public LabelButton(String label, String image){
       this.config(label, image);
    }


    /**
     * Each call appends another image and caption pair to this panel; the constructor already
     * calls it once.
     */
    public void config(String label, String image) {
        rl.setFill( true );
        this.setLayout(rl);

        JLabel imagePanel = new JLabel();
        // image must name a resource reachable from this class's loader; if the lookup returns
        // null, building the icon fails.
        imagePanel.setIcon(new ImageIcon(getClass().getResource(image)));
        imagePanel.setOpaque(true);
        imagePanel.setBackground(Color.white);
        Border b = BorderFactory.createLineBorder(Color.decode("#e72b37"), 1);
        imagePanel.setBorder(b);
        imagePanel.setHorizontalAlignment(SwingConstants.CENTER);

        JLabel textPanel = new JLabel();
        textPanel.setOpaque(true);
        textPanel.setBackground(Color.decode("#e72b37"));
        textPanel.setForeground(Color.white);
        textPanel.setFont(new Font("Arial", Font.PLAIN, 18));
        textPanel.setText(label);
        textPanel.setHorizontalAlignment(SwingConstants.CENTER);

        add(imagePanel, new Float(85));
        add(textPanel, new Float( 15 ));


    }
}
