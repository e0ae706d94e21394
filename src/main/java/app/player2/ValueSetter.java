/*
 * Serves several callback interfaces with one object holding two integers: type picks the action
 * and mode is the value applied. accept sends mode to a PlayerControls setter, onStateChanged
 * updates a QueueBuilder or StateHolder, and onSelected switches the app locale.
 */
package app.player2;

import app.model.MediaItem;
import app.model.QueueBuilder;
import app.playback.PlayerControls;
import app.session.MediaSessionCallback;
import app.session.PlaybackCallback;
import app.state.StateHolder;
import app.state.StateOwner;
import app.ui.dialog.SelectionListener;

public final class ValueSetter implements SelectionListener, MediaSessionCallback, PlaybackCallback {
    public final int type;
    public final int mode;
    /**
     * Argument order is mode first, then type.
     */
    public ValueSetter(int mode, int type) {
        this.type = type;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        // Types 3, 4 and 5 set repeat, shuffle and volume; every other type, including 2 from the
        // four-argument constructor, sets position.
        switch (this.type) {
            case 3:
                ((PlayerControls) obj).setRepeatMode(this.mode);
                return;
            case 4:
                ((PlayerControls) obj).setShuffle(this.mode);
                return;
            case 5:
                ((PlayerControls) obj).setVolume(this.mode);
                return;
            default:
                ((PlayerControls) obj).setPosition(this.mode);
                return;
        }
    }

    @Override
    public final void onStateChanged(Object owner) {
        switch (this.type) {
            case 1:
                ((QueueBuilder) owner).setIndex(this.mode);
                return;
            default:
                StateHolder stateHolder = (StateHolder) owner;
                stateHolder.getClass();
                int colorModel = this.mode;
                // Mode 1 also sets enabled; other modes leave enabled as it was and never clear
                // it.
                if (colorModel == 1) {
                    stateHolder.enabled = true;
                }
                stateHolder.mode = colorModel;
                return;
        }
    }

    @Override // app.ui.dialog.SelectionListener
    public final void onSelected(int selection) {
        // Picking the current mode does nothing; 1 selects "ar" and any other value "en".
        if (selection != this.mode) AppUtils2.setAppLocale(selection == 1 ? "ar" : "en");
    }

    /**
     * owner and both items are not stored; only value is kept, as mode, with type fixed at 2.
     */
    public ValueSetter(StateOwner owner, int value, MediaItem item, MediaItem item2) {
        this.type = 2;
        this.mode = value;
    }
}
