/*
 * Builds a vertical list of text rows, one per saved card, each showing the card's instrument id,
 * and adds the list to the given container at construction. The card list is copied first, so
 * later changes to the caller's list do not reach the section. The rows use a context themed with
 * the given theme id.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cashfree.pg.core.api.card.vault.SavedCardsResponse.SavedCards;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout's saved cards: one row per card, added to the container.
 */
public final class SavedCardsSection {

    public final ArrayList<SavedCards> savedCards;
    public final CardsAdapter cardsAdapter;
    public final View sectionView;

    public SavedCardsSection(ViewGroup container, List<SavedCards> cards, Context context, int theme) {
        savedCards = new ArrayList<>(cards);
        cardsAdapter = new CardsAdapter(new ContextThemeWrapper(context, theme), savedCards);
        sectionView = cardsAdapter.cardList;
        container.addView(sectionView);
    }

    public static final class CardsAdapter {

        public final CardList cardList;

        CardsAdapter(Context context, List<SavedCards> cards) {
            cardList = new CardList(context);
            for (SavedCards card : cards) {
                final TextView row = new TextView(context);
                row.setText(card.getInstrumentID());
                cardList.addView(row);
            }
        }
    }

    public static final class CardList extends LinearLayout {

        CardList(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        /** The card at this position was removed. */
        public void notifyItemRemoved(int position) {
            // Only the row view is removed; savedCards still holds the card, so a caller removes
            // it there too to keep positions matching.
            removeViewAt(position);
        }
    }
}
