/*
 * Ties one card's focus to its carousel: when the card gains focus, HomeCarousel.selectIndex makes
 * this card's position the selection of the card's parent.
 */
package unnamed;

import android.view.View;

public class CardFocusListener implements View.OnFocusChangeListener {
    public final MaxCardView card;
    public final int index;

    public CardFocusListener(MaxCardView card, int index) {
        this.card = card;
        this.index = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A card that gains focus becomes the carousel's selection.
        if (hasFocus) {
            HomeCarousel.selectIndex(card.parent, index);
        }
    }
}
