/*
 * Client-only interface that declares no members.
 */
package com.soldenia.playerstatesaver.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface SaveListWidget {

}
