package me.maxwin.view;

/** Stand-in for the pull-to-refresh list library: told when the user asks for the next page. */
public interface IXListViewLoadMore {

	void onLoadMore();
}
