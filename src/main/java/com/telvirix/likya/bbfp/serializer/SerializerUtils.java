/*
 * Converts XML element text into dates, numbers, booleans and model enums. Every Element overload
 * first resolves the text through getXmlElementValue, which follows a reference attribute's XPath
 * when present, then hands it to the matching String overload. String overloads return null for
 * null input; enum parsers also return null for any unmatched code, while malformed dates and
 * numbers are rethrown as RuntimeException.
 */
package com.telvirix.likya.bbfp.serializer;

import com.telvirix.likya.bbfp.model.AccountStatus;
import com.telvirix.likya.bbfp.model.CallType;
import com.telvirix.likya.bbfp.model.DurationType;
import com.telvirix.likya.bbfp.model.INServiceResultIndicator;
import com.telvirix.likya.bbfp.model.MainAccountState;
import com.telvirix.likya.bbfp.model.Operation;
import com.telvirix.likya.bbfp.model.RefillMeans;
import com.telvirix.likya.bbfp.model.TeleserviceIndicator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;

public class SerializerUtils {

	/**
	 * Tried first; SimpleDateFormat is lenient by default and parse(String) ignores any text left
	 * after a match.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Fallback used only when the first pattern throws ParseException.
	 */
	private static final String DATE_FORMAT2 = "dd/MM/yyyy";

	/**
	 * Returns null for null input. Text with slashes, such as 31/12 followed by a year, fails the
	 * first pattern at the first slash and is then parsed by the second.
	 */
	public static Date getDate(String strDate) {
		try {
			if (strDate == null) {
				return null;
			} else {
				// A fresh formatter per call keeps this static method free of shared
				// SimpleDateFormat state.
				DateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
				return formatter.parse(strDate);
			}
		} catch (ParseException pe) {
			try {
				DateFormat formatter = new SimpleDateFormat(DATE_FORMAT2);
				return formatter.parse(strDate);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Resolves reference attributes first; the resulting text is not trimmed before parsing.
	 */
	public static Date getDate(Element element) {
		String strDate = getXmlElementValue(element);
		return getDate(strDate);
	}

	/**
	 * Null in, null out; otherwise parseFloat ignores surrounding whitespace, so " 1.5 " gives
	 * 1.5f, while empty or non-numeric text throws RuntimeException wrapping
	 * NumberFormatException.
	 */
	public static Float getFloat(String strFloat) {
		try {
			if (strFloat == null) {
				return null;
			} else {
				return Float.parseFloat(strFloat);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Float getFloat(Element element) {
		String strFloat = getXmlElementValue(element);
		return getFloat(strFloat);
	}

	/**
	 * Integer.parseInt allows a leading sign but no whitespace or decimal point, and rejects
	 * values outside the int range: 2147483647 parses, 2147483648 throws, wrapped in
	 * RuntimeException.
	 */
	public static Integer getInteger(String strInteger) {
		try {
			if (strInteger == null) {
				return null;
			} else {
				return Integer.parseInt(strInteger);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Integer getInteger(Element element) {
		String strInteger = getXmlElementValue(element);
		return getInteger(strInteger);
	}

	/**
	 * Never fails on non-null text: only true, in any letter case, gives TRUE, and any other text,
	 * including 1 or yes, gives FALSE.
	 */
	public static Boolean getBoolean(String strBoolean) {
		try {
			if (strBoolean == null) {
				return null;
			} else {
				return Boolean.parseBoolean(strBoolean);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Boolean getBoolean(Element element) {
		String strBoolean = getXmlElementValue(element);
		return getBoolean(strBoolean);
	}

	/**
	 * Matches whole strings exactly, so 1 gives ACTIVE but 01 or a padded 1 gives null; code 3 and
	 * anything unlisted also give null.
	 */
	public static AccountStatus getAccountStatus(String strStatus) {
		try {
			if (strStatus == null) {
				return null;
			} else {

				if (strStatus.equals("0"))
					return AccountStatus.SUSPENDED;
				else if (strStatus.equals("1"))
					return AccountStatus.ACTIVE;
				else if (strStatus.equals("2"))
					return AccountStatus.DEACTIVATED;
				else if (strStatus.equals("4"))
					return AccountStatus.DELETED;
				else if (strStatus.equals("5"))
					return AccountStatus.REGISTERING;
				else if (strStatus.equals("6"))
					return AccountStatus.CREATING;
				else
					return null;

			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Accepts only 0 for DAY and 1 for MONTH; everything else returns null instead of throwing.
	 */
	public static DurationType getDurationType(String strDurationType) {
		try {
			if (strDurationType == null) {
				return null;
			} else {

				if (strDurationType.equals("0"))
					return DurationType.DAY;
				else if (strDurationType.equals("1"))
					return DurationType.MONTH;
				else
					return null;

			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Codes 0 to 6 map to the Operation constants in their declared order, matching
	 * getOperationCode; any other text returns null.
	 */
	public static Operation getOperation(String strOperation) {
		try {
			if (strOperation == null) {
				return null;
			} else {

				if (strOperation.equals("0"))
					return Operation.Suspend;
				else if (strOperation.equals("1"))
					return Operation.ActivateOrRefill;
				else if (strOperation.equals("2"))
					return Operation.Deactivate;
				else if (strOperation.equals("3"))
					return Operation.Modify;
				else if (strOperation.equals("4"))
					return Operation.Delete;
				else if (strOperation.equals("5"))
					return Operation.StatusRequest;
				else if (strOperation.equals("6"))
					return Operation.VolumeConsumption;
				else
					return null;

			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Maps fixed numeric strings to CallType constants, for example 164 to Refill and 460 to
	 * Subscription; gaps such as 165 return null.
	 */
	public static CallType getCallType(String strCallType) {
		try {
			if (strCallType == null) {
				return null;
			} else {
				if (strCallType.equals("164"))
					return CallType.Refill;
				else if (strCallType.equals("166"))
					return CallType.Modify_Email;
				else if (strCallType.equals("167"))
					return CallType.Modify_Password;
				else if (strCallType.equals("177"))
					return CallType.Debit;
				else if (strCallType.equals("189"))
					return CallType.VolumeConsumption;
				else if (strCallType.equals("403"))
					return CallType.Account_Interrogation;
				else if (strCallType.equals("410"))
					return CallType.DailyActivationFee;
				else if (strCallType.equals("411"))
					return CallType.CancellationFee;
				else if (strCallType.equals("412"))
					return CallType.OneShotFee;
				else if (strCallType.equals("413"))
					return CallType.SubscriptionRenewal;
				else if (strCallType.equals("451"))
					return CallType.OperatorDeposit;
				else if (strCallType.equals("453"))
					return CallType.LifeCycle_Operation;
				else if (strCallType.equals("460"))
					return CallType.Subscription;
				else if (strCallType.equals("461"))
					return CallType.Unsubscription;
				else
					return null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Codes 2, 3, 7 and 8 match the values stored in TeleserviceIndicator; others give null.
	 */
	public static TeleserviceIndicator getTeleserviceIndicator(
			String strIndicator) {
		try {
			if (strIndicator == null) {
				return null;
			} else {
				if (strIndicator.equals("2"))
					return TeleserviceIndicator.WebManagement;
				else if (strIndicator.equals("3"))
					return TeleserviceIndicator.GPRSData;
				else if (strIndicator.equals("7"))
					return TeleserviceIndicator.DataCharging;
				else if (strIndicator.equals("8"))
					return TeleserviceIndicator.Direct_Debit_Credit_Service;
				else
					return null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each recognised code equals the integer its constant carries, so 26 yields
	 * InsufficientCredit whose getDurationCode is 26; unknown codes give null.
	 */
	public static INServiceResultIndicator getINServiceResultIndicator(
			String strIndicator) {
		try {
			if (strIndicator == null) {
				return null;
			} else {
				if (strIndicator.equals("5"))
					return INServiceResultIndicator.SuccessfulCall;
				else if (strIndicator.equals("19"))
					return INServiceResultIndicator.MaximumReached;
				else if (strIndicator.equals("26"))
					return INServiceResultIndicator.InsufficientCredit;
				else if (strIndicator.equals("64"))
					return INServiceResultIndicator.SystemRefusal;
				else if (strIndicator.equals("65"))
					return INServiceResultIndicator.Account_Out_Of_Date;
				else if (strIndicator.equals("66"))
					return INServiceResultIndicator.Account_Blocked;
				else if (strIndicator.equals("70"))
					return INServiceResultIndicator.Account_Not_found;
				else
					return null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only 6, 13 and 16 are recognised; 7 or 14 give null.
	 */
	public static RefillMeans getRefillMeans(String strMeans) {
		try {
			if (strMeans == null) {
				return null;
			} else {
				if (strMeans.equals("6"))
					return RefillMeans.Direct;
				else if (strMeans.equals("13"))
					return RefillMeans.Web_SelfCare;
				else if (strMeans.equals("16"))
					return RefillMeans.Web_Care;
				else
					return null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Code 5 is not mapped and gives null, as does any code outside 0 to 6.
	 */
	public static MainAccountState getMainAccountState(String strState) {
		try {
			if (strState == null) {
				return null;
			} else {
				if (strState.equals("0"))
					return MainAccountState.Created;
				else if (strState.equals("1"))
					return MainAccountState.Valid;
				else if (strState.equals("2"))
					return MainAccountState.Active;
				else if (strState.equals("3"))
					return MainAccountState.Inactive;
				else if (strState.equals("4"))
					return MainAccountState.Deactivated;
				else if (strState.equals("6"))
					return MainAccountState.Cancelled;
				else
					return null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static AccountStatus getAccountStatus(Element element) {
		String strStatus = getXmlElementValue(element);
		return getAccountStatus(strStatus);
	}

	public static DurationType getDurationType(Element element) {
		String strDurationType = getXmlElementValue(element);
		return getDurationType(strDurationType);
	}

	public static Operation getOperation(Element element) {
		String strOperation = getXmlElementValue(element);
		return getOperation(strOperation);
	}

	public static CallType getCallType(Element element) {
		String strCallType = getXmlElementValue(element);
		return getCallType(strCallType);
	}

	public static TeleserviceIndicator getTeleserviceIndicator(Element element) {
		String strIndicator = getXmlElementValue(element);
		return getTeleserviceIndicator(strIndicator);
	}

	public static INServiceResultIndicator getINServiceResultIndicator(
			Element element) {
		String strIndicator = getXmlElementValue(element);
		return getINServiceResultIndicator(strIndicator);
	}

	public static RefillMeans getRefillMeans(Element element) {
		String strMeans = getXmlElementValue(element);
		return getRefillMeans(strMeans);
	}

	public static MainAccountState getMainAccountState(Element element) {
		String strState = getXmlElementValue(element);
		return getMainAccountState(strState);
	}

	// A "reference" attribute holds an XPath pointing at the node that carries the actual value
	public static String getXmlElementValue(Element element) {

		// Scans the attributes and stops at the first one named reference; other attributes are
		// ignored.
		Iterator<Attribute> i = element.attributeIterator();

		while (i.hasNext()) {
			Attribute att = i.next();

			if (att.getName().equals("reference")) {
				// The XPath is evaluated with this element as context, so a relative path such as
				// ../x is resolved from here and an absolute path from the document root.
				XPath x = att.createXPath(att.getText());
				Node n = x.selectSingleNode(element);

				// The XPath must select a node; with no match n is null and getText throws
				// NullPointerException. Only the selected node's text is used, not the element's
				// own text.
				return n.getText();
			}
		}

		// Without a reference attribute the element's own text is returned as is, untrimmed, which
		// matters to getInteger.
		return element.getText();
	}
}
