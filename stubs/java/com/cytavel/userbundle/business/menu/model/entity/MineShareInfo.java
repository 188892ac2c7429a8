// Replacement for the user bundle's entity (outside code): the cached share page.
package com.cytavel.userbundle.business.menu.model.entity;

import lombok.Data;

@Data
public class MineShareInfo {
    private String shareUrl;
}
