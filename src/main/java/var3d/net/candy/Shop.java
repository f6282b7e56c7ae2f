/*
 * Builds a centered shop panel with a vertically scrolling list of nine purchase rows, and
 * forwards a buy click to the platform listener with the opening screen's name and that row's
 * payment id. The public play button gets no listener here; the owner attaches the close behavior.
 */
package var3d.net.candy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import var3d.net.center.DefaultGame;

public class Shop extends Group {
	public Button play;
	private ScrollPane scroll;
	private Table table;

	public Shop(final DefaultGame game, final String name) {
		Image bg = game.getImage("shopbg");
		bg.setPosition(game.HALFWIDTH - bg.getWidth() / 2, game.HALFHEIGHT
				- bg.getHeight() / 2);
		addActor(bg);
		play = game.getButton("playx", Color.LIGHT_GRAY);
		play.setPosition((game.WIDTH - play.getWidth()) / 2, 162);
		addActor(play);

		table = new Table();
		scroll = game.getScrollPane(table);
		scroll.setBounds(bg.getX() + 49, bg.getY() + 100, 379, 300);
		// Only vertical scrolling is enabled; each row is 379 wide, the same as the pane.
		scroll.setScrollingDisabled(true, false);
		addActor(scroll);

		// Index i picks both the row image "shop"+i and the payment id, so this order must match
		// the shop0 to shop8 images.
		final int payid[] = new int[] { Config.PAYGOLD5000, Config.PAYGOLD11000, Config.PAYGOLD23000,
				Config.PAYGOLD50000, Config.PAYGOLD100000, Config.PAYGOLD220000, Config.PAYGOLD500000,
				Config.PAYGOLD1100000, Config.PAYGOLD1600000 };
		for (int i = 0; i < payid.length; i++) {
			// A final copy of i is needed for the click listener to capture.
			final int id = i;
			Group item = game.getGroup(379, 93);
			Image itembg = game.getImage("shopitembg");
			item.addActor(itembg);
			Image image = game.getImage("shop" + i);
			image.setPosition(15, 15);
			item.addActor(image);
			Button buy = game.getButton("buy3", Color.LIGHT_GRAY);
			buy.setBounds(268, 20, 88, 39);
			item.addActor(buy);

			table.add(item);
			table.row();

			buy.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					game.playSound("button_down");
					// Config.isClick blocks repeated purchases until it is set back to true, which
					// StageHead.buyCallBack does.
					if (game.var3dListener != null && Config.isClick) {
						Config.isClick = false;
						game.var3dListener.pay(name, payid[id]);
					}
				}
			});

		}
	}
}
