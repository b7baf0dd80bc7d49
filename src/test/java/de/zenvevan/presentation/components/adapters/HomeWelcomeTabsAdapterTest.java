/*
 * Checks that HomeWelcomeTabsAdapter sorts its items by view type, creates and binds the matching
 * holders, and passes a tapped tile to its listener. updateDataSet must run before the view type
 * of a position is read, since bindTile relies on the sorted order. A second adapter built with a
 * null listener is bound and tapped the same way.
 */
package de.zenvevan.presentation.components.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.zenvevan.R;
import de.zenvevan.presentation.components.model.homeWelcome.HomeItemTabFactory;
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemHotelImage;
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileTab;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The generic recycler adapter of the home screen: view types, their holders and the tile taps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWelcomeTabsAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static GenericViewHolder<HomeItem> bindTile(HomeWelcomeTabsAdapter adapter, RecyclerView parent) {
        // Holder creation and binding both use position 1, which after sorting holds the tile, not
        // the header.
        GenericViewHolder<HomeItem> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void itemsAreOrderedByViewTypeAndATappedTileReachesTheListener() {
        HomeItemTileTab tile = HomeItemTabFactory.ACTIVITIES.createTab(R.color.welcome_home_tab_background_1);
        HomeItemHotelImage header = new HomeItemHotelImage(null, "Seaside", false, null);
        List<HomeItem> tapped = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        HomeWelcomeTabsAdapter adapter = new HomeWelcomeTabsAdapter(new ArrayList<>(), item -> {
            tapped.add(item);
            return Unit.INSTANCE;
        });
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        // The tile is passed first and the header second; the adapter reorders them so the header
        // comes first.
        adapter.updateDataSet(Arrays.asList(tile, header));

        assertSame(header, adapter.getItems().get(0));
        assertEquals(HomeItem.ViewHolderType.ITEM_TILE.ordinal(), adapter.getItemViewType(1));
        bindTile(adapter, parent).itemView.performClick();
        // Exactly one tap gave exactly one delivery, carrying the tile instance itself.
        assertEquals(Collections.singletonList(tile), tapped);

        // An adapter without a listener binds and taps its tiles too.
        HomeWelcomeTabsAdapter silent = new HomeWelcomeTabsAdapter(Arrays.asList(header, tile), null);
        // Nothing is asserted here; the test passes as long as binding and clicking without a
        // listener throw nothing.
        bindTile(silent, parent).itemView.performClick();
    }
}
