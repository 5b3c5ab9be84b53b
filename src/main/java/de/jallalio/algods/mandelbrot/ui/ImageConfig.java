/*
 * Records a rendered image together with the complex-plane window it shows, aMin..aMax
 * horizontally and bMin..bMax vertically, plus a thumbnail built on demand. The drawing area reads
 * the window back to restore an earlier view before zooming, and the control panel shows the
 * thumbnail.
 */
package de.jallalio.algods.mandelbrot.ui;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.Serializable;

public class ImageConfig implements Serializable {

  private static final long serialVersionUID = -8439498845238601104L;

  private final BufferedImage image;
  private final float aMin;
  private final float aMax;
  private final float bMin;
  private final float bMax;
  private SmallImage smallImage = null;
  private Dimension smallImageSize;

  public ImageConfig(BufferedImage image, float aMin, float aMax, float bMin,
      float bMax, Dimension smallImageSize) {
    this.image = image;
    this.aMin = aMin;
    this.aMax = aMax;
    this.bMin = bMin;
    this.bMax = bMax;
    this.smallImageSize = smallImageSize;
  }

  public BufferedImage getImage() {
    return image;
  }

  public float getAMin() {
    return aMin;
  }

  public float getAMax() {
    return aMax;
  }

  public float getBMin() {
    return bMin;
  }

  public float getBMax() {
    return bMax;
  }

  /**
   * The thumbnail is built on the first call and then cached, so every caller gets the same
   * component and its listeners and border persist across strip rebuilds.
   */
  public SmallImage getSmallImage() {
    if (smallImage == null) {
      smallImage = new SmallImage(image, smallImageSize);
    }
    return smallImage;
  }

}
