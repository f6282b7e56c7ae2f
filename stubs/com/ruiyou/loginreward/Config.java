// Stand-in for the maker's daily login reward SDK's Config: the host's screen orientation and the gold granted at this start.
package com.ruiyou.loginreward;

public class Config {
	public static int screenOrientation;
	public static int receive_gold;
}
