package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** A label whose colour the caller sets; made by DefaultGame.getColorLabel. */
public class ColorLabel extends Label {

	/**
	 * Acts as a plain Label. getColorLabel starts it dark gray, like getLabel.
	 */
	public ColorLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
