package app.util;

import app.storage.UserDao;

import app.model.UserInfo;

/**
 * Main way to interact with an account.
 */
public class AccountManager {
    /**
     * Created lazily by getInstance() and never reset once set.
     */
    private static AccountManager instance;
    /**
     * Null means either not loaded yet or the DAO found no account; the next loading getter then
     * asks the DAO again.
     */
    private UserInfo account;

	// Private constructor to prevent external instantiation of this singleton class.
	private AccountManager() {
	}

	/**
	 * Retrieves the singleton instance of AccountManager creating it if it does not already exist.
	 *
	 * @return The singleton instance of AccountManager.
	 */
	public static synchronized AccountManager getInstance() {
		// The method is synchronized, so two threads cannot each create an instance.
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	/**
	 * Returns the user id of the account, loading the account first if it is not cached yet.
	 * An empty string is returned when there is no account or it has no VIP level.
	 *
	 * @return
	 *            The user id; or an empty string if not available.
	 */
	public String getUserToken() {
		if (account == null) {
			// Load the account lazily.
			account = new UserDao().getUser();
		}

		// The DAO can return null, so this is checked again after loading. Returns "" rather than
		// null when there is no account or no VIP level.
		if (account != null && account.hasVipLevel()) {
			return account.getUserId();
		}

		return "";
	}

	/**
	 * Returns the token of the account, loading the account first if it is not cached yet.
	 * An empty string is returned when there is no account or it has no VIP level.
	 */
	public String getUserId() {
		if (account == null) {
			// Load the account lazily.
			account = new UserDao().getUser();
		}

		if (account != null && account.hasVipLevel()) {
			return account.getToken();
		}

		return "";
	}

	/**
	 * Retrieves the account object without loading it.
	 * If the account has not been previously loaded, null will be returned.
	 *
	 * @return The cached account object.
	 */
	public UserInfo peekAccount() {
		return account;
	}

	/**
	 * A convenience method to check if a user is logged in.
	 *
	 * @return true if the Account object is loaded into memory and has VIP membership level
	 */
	public boolean isLoggedIn() {
		// Does not load the account; stays false until a loading getter or setAccount has filled
		// the cache.
		return account != null && account.hasVipLevel();
	}

	/**
	 * Checks whether the cached account is a VIP.
	 *
	 * @return
	 *			<code>true</code> if the cached account is a VIP;
	 *			<code>false</code> otherwise, also when no account is cached
	 */
	public boolean isAccountValid() {
		if (account == null) {
			return false;
		} else {
			// Uses isVip(), not hasVipLevel() as isLoggedIn does, so the two results can differ.
			return account.isVip();
		}
	}

	/**
	 * Retrieves the cached Account object.
	 * Otherwise, a new UserDao object is created to load the account.
	 *
	 * @return
	 *			The cached Account object; or null if not found.
	 */
	public UserInfo getAccount() {
		if (account == null) {
			account = new UserDao().getUser();
		}
		return account;
	}

	/**
	 * Sets the account object to the specified member.
	 *
	 * @param account
	 *			The new account object.
	 */
	public void setAccount(UserInfo account) {
		// Passing null clears the cache, so the next loading getter asks the DAO again.
		this.account = account;
	}

	/**
	 * Does nothing.
	 *
	 * @param user
	 * @param pass
	 */
	public void setCredentials(String user, String pass) {
		// Intentionally empty.
	}

	public void setDebugMode(boolean debugMode) {
		// Intentionally empty.
	}

}
