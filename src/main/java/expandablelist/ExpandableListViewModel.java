package expandablelist;

/** Receives the taps on an expandable list screen's header: its title and its icon. */
public interface ExpandableListViewModel {
    void onTitleClick();

    void onIconClick();
}
