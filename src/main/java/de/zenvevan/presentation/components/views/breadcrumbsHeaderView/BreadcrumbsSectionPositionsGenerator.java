package de.zenvevan.presentation.components.views.breadcrumbsHeaderView;

import java.util.ArrayList;

/**
 * A sectioned list that tells the breadcrumbs header where its sections start.
 */
public interface BreadcrumbsSectionPositionsGenerator {

    /**
     * The flat list position of each section's header, in section order.
     */
    ArrayList<Integer> computeSectionPositions();

    int getGroupCount();
}
