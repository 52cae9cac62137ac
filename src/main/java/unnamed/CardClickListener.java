package unnamed;

import android.view.View;

public class CardClickListener implements View.OnClickListener {
    public final MaxCardView card;
    public final int index;
    public final Runnable action;
    public final int kind;

    public CardClickListener(MaxCardView card, int index, Runnable action, int kind) {
        this.card = card;
        this.index = index;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A tap or OK selects the card and runs its action.
                HomeCarousel.selectIndex(card.parent, index);
                action.run();
                return;
        }
    }
}
