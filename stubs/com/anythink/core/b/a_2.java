// Stand-in for the TopOn ad SDK's ad info, under the short name the project imports; it carries nothing here.
package com.anythink.core.b;

public class a_2 {
}
