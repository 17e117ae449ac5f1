// Plain stand-in for the payment SDK class SavedCardsResponse.
package com.cashfree.pg.core.api.card.vault;

import java.util.List;

public final class SavedCardsResponse {

    private final List<SavedCards> savedCards;

    public SavedCardsResponse(List<SavedCards> savedCards) {
        this.savedCards = savedCards;
    }

    public List<SavedCards> getSavedCards() {
        return savedCards;
    }

    public static final class SavedCards {

        private final String instrumentID;

        public SavedCards(String instrumentID) {
            this.instrumentID = instrumentID;
        }

        public String getInstrumentID() {
            return instrumentID;
        }
    }
}
