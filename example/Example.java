/*
 * Runs one session in order against the server at the URL in the first argument: the refill and
 * the read act on the account that activate created, and the logout closes the login's session.
 * Each command comes from the same factory, and its getters are read after execute.
 */
import com.telvirix.likya.bbfp.command.CommandFactory;
import com.telvirix.likya.bbfp.command.GetAccountInfoCommand;
import com.telvirix.likya.bbfp.command.LoginCommand;
import com.telvirix.likya.bbfp.model.AccountInfo;
import com.telvirix.likya.bbfp.model.DurationType;

/**
 * Logs in, activates an account, refills it and prints it as accountInfo reads it back.
 * Usage: java -cp "target/classes:target/dependency/*" example/Example.java http://127.0.0.1:PORT/bbfp
 */
public class Example {

	public static void main(String[] args) throws Exception {
		CommandFactory factory = new CommandFactory(args[0]);

		LoginCommand login = factory.getLoginCommand("agent", "secret");
		login.execute();
		System.out.println("Logged in with " + login.getRole().getPermissions().size() + " permissions");

		// This asks for 30 days and volume 100; the tests expect DAY to be sent as duration_type 0
		// and MONTH as 1.
		factory.getActivateAccountCommand("33612345678", "208011234567890", 30, DurationType.DAY, 100f, "Data30", "gprs").execute();
		factory.getRefillCommand("33612345678", DurationType.MONTH, 1, 50f).execute();

		GetAccountInfoCommand info = factory.getAccountInfoCommand("33612345678");
		info.execute();
		AccountInfo account = info.getAccountInfo();
		System.out.println("msisdn:      " + account.getMsisdn());
		System.out.println("status:      " + account.getStatus());
		System.out.println("volume:      " + account.getVolume());
		System.out.println("end date:    " + account.getEndDate());
		System.out.println("last reload: " + account.getLastReloadAmount() + " on " + account.getLastReloadDate());

		factory.getLogoutCommand("agent").execute();
	}
}
