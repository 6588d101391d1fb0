package com.fenririo.purview;

/**
 * 用户权限验证
 */
public class UserPopedom {

	/**
	 * @param popedoms 用户拥有的权限
	 * @param popedom 需要的权限
	 * @return 用户拥有该权限时为true
	 */
	public static boolean validatePopedoms(int[] popedoms, int popedom) {
		// A null array of held permissions counts as none held, so the result is false.
		for (int i = 0; popedoms != null && i < popedoms.length; i++) {
			if (popedoms[i] == popedom)
				return true;
		}
		return false;
	}
}
