/*
 * Result wrapper handed to listeners; Async fills only list, never msg.
 */
package tsou.lib.bean;

import java.util.List;

public class AsyncResult<T> {
	public enum ResultType { SUCCESS, FAIL }

	public String msg;
	public List<T> list;
}
