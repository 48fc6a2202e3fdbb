/*
 * Maps numeric ad type codes to constants that each carry a boolean flag, with lookups by code and
 * by declaration index.
 */
package unnamed;

public enum AdType {

	AD_TP_101(101, false),

	AD_TP_103(103, false),

	AD_TP_104(104, false),

	AD_TP_105(105, true),

	AD_TP_107(107, false),

	AD_TP_111(111, false),

	AD_TP_113(113, false),

	AD_TP_116(116, false),

	AD_TP_117(117, false),

	AD_TP_121(121, true),

	AD_TP_125(125, true),

	AD_TP_126(126, false),

	AD_TP_127(127, false),

	AD_TP_131(131, true),

	AD_TP_135(135, true),

	AD_TP_140(140, false),

	AD_TP_141(141, true),

	AD_TP_146(146, false),

	AD_TP_156(156, false);

	/**
	 * Cached once, so the lookups don't copy the array that values() returns on each call.
	 */
	public static final AdType[] VALUES = values();

	public final int code;

	public final boolean flag;

	AdType(int code, boolean flag) {
		this.code = code;
		this.flag = flag;
	}

	/**
	 * Linear search: code 105 gives true, an unlisted code such as 102 gives false.
	 */
	public static boolean isFlagged(int code) {
		boolean result = false;
		for (AdType type : VALUES) {
			if (code == type.code) {
				result = type.flag;
				break;
			}
		}

		return result;
	}

	public static AdType fromCode(int code) {
		for (AdType adType : VALUES) {
			if (code == adType.code) {
				return adType;
			}
		}

		// Unknown codes yield null, so callers must check before use.
		return null;
	}

	/**
	 * Index follows declaration order, so 0 gives AD_TP_101 and 18 gives AD_TP_156; anything
	 * outside 0..18 gives null.
	 */
	public static AdType fromIndex(int index) {
		if (index < 0 || index >= VALUES.length) {
			return null;
		}

		return VALUES[index];
	}
}
