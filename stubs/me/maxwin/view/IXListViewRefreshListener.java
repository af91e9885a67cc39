package me.maxwin.view;

/** Stand-in for the pull-to-refresh list library: told when the user or the app asks for a refresh. */
public interface IXListViewRefreshListener {

	void onRefresh();
}
