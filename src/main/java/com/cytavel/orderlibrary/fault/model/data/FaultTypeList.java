/*
 * A concrete ArrayList of FaultTypeInfo that adds no members of its own.
 */
package com.cytavel.orderlibrary.fault.model.data;

import java.util.ArrayList;

public class FaultTypeList extends ArrayList<FaultTypeInfo> {
}
