/*
 * Parses the raw Alipay result string into its resultStatus and memo values; any other key, such
 * as result, is matched but ignored, and a missing key leaves its field null.
 */
package com.lt.app.busi.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果：解析 resultStatus={…};memo={…};result={…}
 */
public class PayResult {
	/**
	 * The lazy value ends only before the next ";key={" or at the end of input, so braces inside a
	 * value survive: in result={a={b};c=d} the value is a={b};c=d.
	 */
	private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

	private String resultStatus;
	private String memo;

	public PayResult(String rawResult) {
		Matcher m = FIELD.matcher(rawResult);
		while (m.find()) {
			if ("resultStatus".equals(m.group(1))) {
				resultStatus = m.group(2);
			} else if ("memo".equals(m.group(1))) {
				memo = m.group(2);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultMessage() {
		return memo;
	}
}
